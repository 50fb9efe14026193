/*
 * Static logger that filters messages by a bit-mask level and prefixes each one with a timestamp,
 * two time-setting flags, the calling class and method, and the process and thread ids. It sends
 * each line to logcat and, when fileLogEnabled is set, to a daily text file in the app's external
 * "logs" directory. The level wrappers call log, which takes the shared lock and then calls
 * writeToFile. writeToFile keeps the current file name, day and File in static fields. On the
 * first write, a change of day or a file reaching 10 MiB, it renames oversized files, prunes old
 * ones down to maxLogFiles and hands older .txt files to a LogArchiver thread that zips them.
 */
package app.input;

import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;

public final class AppLogger
{
    /**
     * Level values are distinct bits, so logLevel can enable any mix of them with OR.
     */
    public static final int DEBUG = 1;
    public static final int ERROR = 2;
    public static final int WARNING = 4;
    public static final int VERBOSE = 8;
    public static final int INFO = 16;

    public static String TAG = "GSMTrinket";
    public static boolean fileLogEnabled;
    public static int lastLogDay;
    public static String currentLogName;
    public static File currentLogFile;
    public static ReentrantLock lock = new ReentrantLock();

    public static File logDir;
    public static LogFileFilter logFileFilter = null;
    public static LogFileComparator logFileComparator = null;

    /**
     * The default mask is 2|4|16 = 22, so debug and verbose calls are filtered out until their
     * bits are added.
     */
    public static int logLevel = INFO | WARNING | ERROR;
    /**
     * Upper bound on "gsmt-" files kept in logDir after pruning, counting a current file that is
     * about to be created.
     */
    public static int maxLogFiles = 5;

    /**
     * Orders log files newest day first, and within a day by rotation index.
     */
    public static class LogFileComparator implements Comparator
    {
        public LogFileComparator()
        {
        }

        public int compare(Object o1, Object o2)
        {
            File f1 = (File)o1;
            File f2 = (File)o2;

            // имя файла до первой точки
            String fn1 = f1.getName();
            int pos1 = fn1.indexOf(".");
            String bfn1 = pos1 > 0 ? fn1.substring(0, pos1) : fn1;
            String fn2 = f2.getName();
            int pos2 = fn2.indexOf(".");
            String bfn2 = pos2 > 0 ? fn2.substring(0, pos2) : fn2;

            // Reversed comparison of the part before the first dot puts larger names first, which
            // for gsmt-yyyyMMdd names means later days first.
            int diff = bfn2.compareTo(bfn1);
            if(diff == 0)
            {
                // Within the same day, rotation index ascends, so gsmt-day.txt (-1) sorts before
                // gsmt-day.0.txt (0) and gsmt-day.1.txt (1); the two +1 terms cancel.
                diff  = (AppLogger.getRotationIndex(f1)+1) - (AppLogger.getRotationIndex(f2)+1);
            }
            return diff;
        }
    }

    /**
     * Accepts plain files whose name starts with prefix and rejects directories. It is used with
     * "gsmt-" for all logs and with one day's base name during rotation.
     */
    public static class LogFileFilter implements FileFilter
    {
        public String prefix;

        public LogFileFilter(String prefix)
        {
            this.prefix = prefix;
        }

        public boolean accept(File pathname)
        {
            if(!pathname.isDirectory())
            {
                String fn = pathname.getName();
                return fn.startsWith(prefix);
            }
            return false;
        }
    }

    /**
     * Each wrapper tests its bit in logLevel before log builds the message, so a filtered call
     * costs only that test.
     */
    public static void debug(String msg)
    {
        if((logLevel & DEBUG) > 0)
            log(DEBUG, msg);
    }

    public static void info(String msg)
    {
        if((logLevel & INFO) > 0)
            log(INFO, msg);
    }

    public static void warn(String msg)
    {
        if((logLevel & WARNING) > 0)
            log(WARNING, msg);
    }

    public static void error(String msg)
    {
        if((logLevel & ERROR) > 0)
            log(ERROR, msg);
    }

    /**
     * Logs the throwable's message when it is non-null, then its full stack trace as a second
     * ERROR entry.
     */
    public static void error(Throwable t)
    {
        if((logLevel & ERROR) > 0)
        {
            if(t.getMessage() != null)
                log(ERROR, t.getMessage());
            String st = Log.getStackTraceString(t);
            log(ERROR, st);
        }
    }

    /**
     * Builds the prefixed line and writes it. logType 0 skips the prefix, and any value other than
     * the listed levels is written as info.
     */
    public static void log(int logType, String msg)
    {
        StringBuilder sb = new StringBuilder();
        StackTraceElement element = null;

        // ищем вызывающий метод вне логгера
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // Walks from the outermost frame toward index 0 and stops at the first frame of AppLogger
        // or one of its nested classes. element therefore ends on the caller just outside the
        // logger, such as the method that called info.
        for (int i = stackTraceElements.length - 1; i >= 0; i--)
        {
            StackTraceElement ste = stackTraceElements[i];
            if (ste.getClassName().startsWith(AppLogger.class.getName()))
                break;
            element = ste;
        }

        // The thread tag is "name id", or just the id when the name is empty.
        String tn = Thread.currentThread().getName();
        if (tn != null && tn.length() != 0)
            tn = tn + " ";
        else
            tn = "";
        tn += Long.toString(Thread.currentThread().getId());
        // getSettingFlag adds one character for auto time zone, then one for auto time, so "aa"
        // means both settings are non-zero.
        String tls =
                new SimpleDateFormat("yyyyMMdd HHmmss.SSSZ:", Locale.getDefault()).format(new Date())
                + getSettingFlag(Settings.Global.AUTO_TIME_ZONE)
                + getSettingFlag(Settings.Global.AUTO_TIME) +
                    ":"
                    +element.getClassName()+"."+element.getMethodName()
                    +"["+android.os.Process.myPid()+"-"+android.os.Process.myTid()+"-"+tn+"]:";
        tls = sb.append(tls).append((msg != null) ? msg : "").toString();

        // обернем в lock запись в лог
        lock.lock();
        // The lock spans both logcat and file output, so lines from different threads keep the
        // same order in both.
        String type = "D";
        // Type 0 sends the raw message, without prefix, to logcat and to the file, where it is
        // tagged D.
        if(logType == 0) {
            Log.d(TAG, msg);
            tls = msg;
        }else if(logType == ERROR) {
            Log.e(TAG, tls);
            type = "E";
        }else if(logType == DEBUG) {
            Log.d(TAG, tls);
            type="D";
        }else if(logType == WARNING) {
            Log.w(TAG, tls);
            type = "W";
        }else if(logType == VERBOSE) {
            Log.v(TAG, tls);
            type = "V";
        }else
        {
            Log.i(TAG, tls);
            type = "I";
        }

        if(fileLogEnabled)
        {
            writeToFile(type, TAG, tls);
        }

        lock.unlock();
    }

    /**
     * Returns the number between the last two dots, so gsmt-day.2.txt gives 2. It returns -1 when
     * there is no such part or it is not an integer.
     */
    public static int getRotationIndex(File logFile)
    {
        String name = getBaseName(logFile);
        int pos = name.lastIndexOf(".");
        if(pos > 0)
        {
            String ext = name.substring(pos+1, name.length());
            try {
                return Integer.parseInt(ext);
            } catch (Exception e) {
            }

        }
        return -1;
    }

    /**
     * Returns the text after the last dot, or "" when there is no dot or the only dot is the first
     * character.
     */
    public static String getExtension(File f)
    {
        String name = f.getName();
        int pos = name.lastIndexOf(".");
        if(pos > 0)
        {
            String ext = name.substring(pos+1, name.length());
            return ext;
        }
        return "";
    }

    /**
     * Returns the name without its last extension; a name whose only dot is at position 0 is kept
     * whole.
     */
    public static String getBaseName(File f)
    {
        String name = f.getName();
        int pos = name.lastIndexOf(".");
        if(pos > 0)
        {
            name = name.substring(0, pos);
        }
        return name;
    }

    /**
     * Synchronized as well as called under the lock, because it is public and reads and updates
     * the shared static file state.
     */
    public static synchronized void writeToFile(String type, String tag, String line)
    {
        try {
            // While external storage is not mounted, nothing is written and no error is raised.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                if (logDir == null) {
                    logDir = GSMTrinket.instance.getExternalFilesDir("logs");
                    if (logDir == null)
                        return;
                }

                Calendar cal = Calendar.getInstance();
                int day = cal.get(Calendar.DAY_OF_MONTH);
                boolean roll = false;
                if(currentLogName != null)
                {
                    // 10*1024*1024 is 10485760 bytes. The size and day checks run only after a
                    // first file has been chosen.
                    roll = currentLogFile.length() >= 10*1024*1024;
                    if(day != lastLogDay)
                        roll = true;
                }
                // если лог превысил заданный размер или наступило новое число, то ротируем логи
                if (roll || currentLogName == null)
                {
                    if (logFileComparator == null)
                        logFileComparator = new LogFileComparator();
                    if (logFileFilter == null)
                        logFileFilter = new LogFileFilter("gsmt-");

                    // lastLogDay holds only the day of month, so any change of that number
                    // triggers a new daily file.
                    lastLogDay = day;
                    currentLogName = "gsmt-" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()) + ".txt";
                    currentLogFile = new File(logDir.getAbsolutePath() + File.separator + currentLogName);

                    // если он уже существует и превысил размер, то ротирую его.
                    if(currentLogFile.exists() && currentLogFile.length() >= 10*1024*1024)
                    {
                        String bs = getBaseName(currentLogFile);
                        // Lists the same day's files, sorted current first then .0, .1, and
                        // renames them from the last index down. For example, [gsmt-day.txt,
                        // gsmt-day.0.txt] becomes gsmt-day.0.txt to gsmt-day.1.txt, then
                        // gsmt-day.txt to gsmt-day.0.txt. Each target is freed before reuse, and
                        // the day restarts with an empty file.
                        File[] files = logDir.listFiles(new LogFileFilter(bs));
                        Arrays.sort(files, logFileComparator);
                        for (int f = files.length - 1; f >= 0; f--) {
                            File file = files[f];
                            String ext = getExtension(file);
                            file.renameTo(new File(logDir.getAbsolutePath() + File.separator + bs + "." + f + "." + ext));
                        }
                    }

                    // удаляем лишние логи
                    File[] files = logDir.listFiles(logFileFilter);
                    if (files != null && files.length >= maxLogFiles) {
                        Arrays.sort(files, logFileComparator);
                        // The newest del files survive. When the current file does not exist yet,
                        // one fewer is kept so at most maxLogFiles remain after it is created; six
                        // files and no current file delete indexes 4 and 5.
                        int del = maxLogFiles;
                        if(!currentLogFile.exists()) {
                            del--;
                        }

                        for (int f = del; f < files.length; f++) {
                            File file = files[f];
                            file.delete();
                        }

                        // Every surviving .txt except the current one is zipped on a separate
                        // thread, so the writer does not wait for compression.
                        LogArchiver la = new LogArchiver();
                        for (File f : files)
                        {
                            if(f.exists())
                            {
                                String ext = getExtension(f);
                                if(ext.equals("txt"))
                                    if(!f.equals(currentLogFile))
                                        la.files.add(f);
                            }
                        }

                        if(la.files.size() > 0) {
                            new Thread(la).start();
                        }
                    }
                }

                FileWriter writer = null;
                try
                {
                    if(!logDir.exists())
                    {
                        logDir.mkdirs();
                    }

                    // exists is read before the writer opens, because FileWriter in append mode
                    // creates a missing file.
                    File file = new File(logDir.getAbsoluteFile()
                            + File.separator + currentLogName);
                    boolean exists = file.exists();
                    writer = new FileWriter(file, true);

                    // Only a newly created file gets the device header, so each file starts with
                    // it once.
                    if(!exists)
                    {
                        // запишем какие-нибудь данные об устройстве
                        writer.write("Device brand: "+ Build.BRAND + "\r\n");
                        writer.write("Device name: "+ Build.DEVICE + "\r\n");
                        writer.write("Device board: "+ Build.BOARD + "\r\n");
                        writer.write("Device hardware: "+ Build.HARDWARE + "\r\n");
                        writer.write("Device product: "+Build.PRODUCT + "\r\n");
                        writer.write("Device model: "+ Build.MODEL + "\r\n");
                        writer.write("Device sw:"+ Build.DISPLAY + "\r\n");
                        writer.write("Android version: "+ Build.VERSION.RELEASE + "\r\n");
                        writer.write("Android SDK: "+ Build.VERSION.SDK_INT + "\r\n");
                        writer.write("Android build type: "+ Build.TYPE + "\r\n");
                        writer.write("\r\n");
                    }

                    // Each entry is "type/tag: line" with CRLF endings, such as "I/GSMTrinket:
                    // ...". It is flushed and closed on every call.
                    writer.write(type+"/"+tag+": "+line + "\r\n");
                    writer.flush();
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (writer != null) {
                        try { writer.close(); } catch (Exception e) { }
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();;
        }
    }

    /**
     * Reads a Settings.Global integer with default -1. A missing value or an exception gives "n",
     * 0 gives "m" and any other value gives "a".
     */
    public static String getSettingFlag(String s) {
        int flag = -1;
        try{
            flag = android.provider.Settings.Global.getInt(GSMTrinket.instance.getContentResolver(), s, -1);
        }catch (Exception e){}
        if (flag == -1)
            return "n";
        if (flag == 0)
            return "m";
        return "a";
    }

    /**
     * Zips each listed file into its own archive and removes the text file once it has been copied
     * completely.
     */
    public static class LogArchiver implements Runnable
    {
        public ArrayList<File> files = new ArrayList<File>();

        @Override
        public void run() {
            for (File f : files)
            {
                // Each file has its own try, so one failure does not stop the rest of the list.
                try
                {
                    String s = AppLogger.getBaseName(f);
                    // The zip sits next to the source with the same base name, so gsmt-day.0.txt
                    // becomes gsmt-day.0.zip. An existing zip of that name is replaced.
                    File z = new File(f.getParent()+ File.separator + s + ".zip");
                    if(z.exists())
                        z.delete();

                    Log.d("MTSCLOG","archive: "+f.getParent());
                    Log.d("MTSCLOG","archive: "+z.getAbsolutePath());

                    ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(z));
                    byte[] buffer = new byte[1024];
                    // ok is set only after the whole file has been copied, and only then is the
                    // source deleted, so a failed copy keeps the text log.
                    boolean ok = false;
                    try {
                        FileInputStream in = new FileInputStream(f);
                        try {
                            zip.putNextEntry(new ZipEntry(f.getName()));

                            int count = 0;
                            while((count = in.read(buffer)) > 0)
                            {
                                zip.write(buffer, 0, count);
                            }
                            zip.closeEntry();
                            ok = true;
                        } finally {
                            in.close();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    zip.close();
                    if(ok)
                        f.delete();

                }catch (Exception e)
                {
                }
            }
        }
    }
}
