// Stand-in for the wrapper exception type (of an RxJava helper that no registry here serves)
// whose stored throwable ExceptionUnwrapper reads.
package unnamed;

interface FailureHolder {
    Throwable getThrowable();
}
