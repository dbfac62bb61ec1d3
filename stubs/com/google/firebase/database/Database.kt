// Stand-in for the Firebase Realtime Database client (com.google.firebase.database), which no
// registry here serves. A small working replacement: it reads the whole tree from the JSON file that
// the system property "firebase.database.file" names, walks child() paths, converts values, and
// answers single-value reads on the main looper.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.io.File

class FirebaseDatabase private constructor() {

    fun getReference() = DatabaseReference("")

    companion object {
        const val FILE_PROPERTY = "firebase.database.file"
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance() = instance
    }
}

class DatabaseReference internal constructor(private val path: String) {

    fun child(pathString: String) = DatabaseReference("$path/$pathString")

    /** Reads the file when the event is delivered; a missing or unreadable file cancels the read. */
    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        // Rereads the file on every call; the real client reads from its server or local cache.
        Handler(Looper.getMainLooper()).post {
            val tree = try {
                JSONObject(File(System.getProperty(FirebaseDatabase.FILE_PROPERTY).orEmpty()).readText())
            } catch (e: Exception) {
                listener.onCancelled(DatabaseError(e.toString()))
                return@post
            }
            listener.onDataChange(DataSnapshot(tree).child(path))
        }
    }
}

class DataSnapshot internal constructor(private val value: Any?) {

    fun child(path: String) = DataSnapshot(
        path.split('/').filter { it.isNotEmpty() }.fold(value) { node, key -> (node as? JSONObject)?.opt(key) })

    /** Null for an absent key; numbers convert to Integer, anything else must already be of the type. */
    fun <T> getValue(valueType: Class<T>): T? = when {
        value == null || value == JSONObject.NULL -> null
        valueType == Int::class.javaObjectType && value is Number -> valueType.cast(value.toInt())
        else -> valueType.cast(value)
    }
}

class DatabaseError(val message: String) {
    override fun toString() = "DatabaseError: $message"
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}
