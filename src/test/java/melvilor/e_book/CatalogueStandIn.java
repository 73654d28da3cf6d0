package melvilor.e_book;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import melvilor.e_book.helper.AppConfig;

/** Runs stubs/CatalogueServer.java on the port that catalogue.url names, and reads the screen. */
final class CatalogueStandIn {
    static Process start() throws Exception {
        int port = new URL(AppConfig.URL_START).getPort();
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/CatalogueServer.java", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File("target/catalogue-stand-in.log")).start();
        for (int i = 0; i < 300; i++) {
            try (Socket answered = new Socket("127.0.0.1", port)) {
                return server;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        server.destroy();
        throw new IllegalStateException("the catalogue stand-in did not start");
    }

    /** Runs the main looper until done holds, for 30 seconds at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Waits, without running the main looper, until the list's own task has ended. */
    static void listTaskEnded() throws InterruptedException {
        // AsyncTask's serial executor runs this after the tasks queued before it.
        CountDownLatch ended = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(ended::countDown);
        if (!ended.await(30, TimeUnit.SECONDS)) throw new IllegalStateException("the list's task did not end");
    }

    /** Each row of the list as it shows: title | size | finish. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.product) + " | " + text(row, R.id.size) + " | " + text(row, R.id.finish));
        }
        return rows;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
