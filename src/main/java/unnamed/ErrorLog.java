/*
 * Builds a single error string under a shared lock object, joining entries with newlines and
 * capping it at 300 characters. cinitclone creates the lock and is run by the static initializer,
 * so logError works only after that and until clears sets the lock to null.
 */
package unnamed;

public final class ErrorLog
{

    private static Object lock;
    private static String errorLog;

    private static synchronized String readEmpty()
    {
        return (new StringBuffer()).toString();
    }

    public static synchronized String getLog()
    {
        return readEmpty();
    }

    public static void logError(String message, Throwable throwable)
    {
        // Each entry is formatted as the message, a colon and the throwable's text; a null
        // throwable throws NullPointerException here.
        String msg = (new StringBuffer()).append(message).append(": ").append(throwable.toString()).toString();
        if(msg == null)
            return;
        synchronized(lock)
        {
            // Once the log is full, each new entry is appended and then cut off again, so the log
            // stays at the first 300 characters and later entries are lost.
            if(errorLog != null)
                errorLog = (new StringBuffer()).append(errorLog).append("\n").append(msg).toString();
            else
                errorLog = msg;
            // Keep only the first 300 characters of the log
            if(errorLog.length() > 300)
                errorLog = errorLog.substring(0, 300);
        }
    }

    public static void cinitclone()
    {
        lock = new Object();
        errorLog = null;
    }

    public static void clears()
    {
        lock = null;
        errorLog = null;
    }

    static
    {
        Static.regClass(31);
        cinitclone();
    }
}
