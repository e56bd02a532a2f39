package com.torvatro.util

import android.os.Build
import java.io.File

/**
 * Looks for signs that the device is rooted before protected content is played. The result is a
 * set of bits: [SU_BINARY] (an su binary on one of the usual paths), [SUPERUSER_APP] (a
 * superuser manager installed) and [TEST_KEYS] (the system was signed with test keys); 0 means
 * nothing was found.
 */
object RootDetector {
    const val SU_BINARY = 1
    const val SUPERUSER_APP = 2
    const val TEST_KEYS = 4

    private val suPaths = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
        "/su/bin/su"
    )
    private val superuserApps = arrayOf("/system/app/Superuser.apk", "/system/app/SuperSU.apk")

    private var loaded = false

    /** Loads the native library once through loader; false when it cannot be loaded. */
    @Synchronized
    fun loadLibrary(name: String, loader: () -> Unit): Boolean {
        if (loaded) return true
        loaded = try {
            loader()
            true
        } catch (e: UnsatisfiedLinkError) {
            false
        } catch (e: SecurityException) {
            false
        }
        return loaded
    }

    fun getRootDetectionResult(): Int {
        var result = 0
        if (suPaths.any { File(it).exists() }) result = result or SU_BINARY
        if (superuserApps.any { File(it).exists() }) result = result or SUPERUSER_APP
        val tags = Build.TAGS
        if (tags != null && tags.contains("test-keys")) result = result or TEST_KEYS
        return result
    }
}
