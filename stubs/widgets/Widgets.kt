// Plain stand-in for a part of the premium-helper SDK that the kept Kotlin files touch; no registry
// here serves it.
package widgets

class ActionRow(val action: () -> Unit)

class ToggleRow(val controller: Controller) {
    class Controller(var state: State) {
        fun update(state: State) {
            this.state = state
        }
    }

    data class State(val checked: Boolean)
}
