// Stand-in for firebase-perf's Timer (firebase-perf is not served by any registry here).
// unnamed.TimerRunnable only carries it, calling none of its members.
package com.google.firebase.perf.util;

public class Timer {
}
