// Plain stand-in for a part of the AppLovin SDK's bundled player that ActionRunnable touches; no
// registry here serves it, and nothing in the app plays its media.
package com.applovin.exoplayer2.m.a

class i_2 {
    companion object {
        fun a(target: i_2) {}
    }
}
