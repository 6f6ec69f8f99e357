/*
 * Runs one ESC/POS print job off the main thread and reports the result back on it. The work runs
 * on the first AsyncEscPosPrinter passed in: it opens that job's connection, prints each text with
 * a cut, and always disconnects. It returns a PrinterStatus that holds the job and a FINISH code.
 * The dialog field is created in onPreExecute, relabelled by progress updates and dismissed in
 * onPostExecute. onPostExecute also shows an alert and then calls the optional OnPrintFinished.
 */
package com.melrarex.eloundry.library;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

public abstract class AsyncEscPosPrint extends AsyncTask<AsyncEscPosPrinter, Integer, AsyncEscPosPrint.PrinterStatus> {
    /**
     * These codes are also indexes into the messages array in onPostExecute, so any new code needs
     * a message at the same position.
     */
    public final static int FINISH_SUCCESS = 1;
    public final static int FINISH_NO_PRINTER = 2;
    public final static int FINISH_PRINTER_DISCONNECTED = 3;

    protected ProgressDialog dialog;
    protected Context context;
    protected OnPrintFinished onPrintFinished;

    public AsyncEscPosPrint(Context context) {
        this(context, null);
    }

    public AsyncEscPosPrint(Context context, OnPrintFinished onPrintFinished) {
        this.context = context;
        this.onPrintFinished = onPrintFinished;
    }

    @Override
    protected PrinterStatus doInBackground(AsyncEscPosPrinter... printersData) {
        // With no job, the status carries a null printer, which onError then receives; no progress
        // is published, so the dialog keeps its first message.
        if (printersData.length == 0) {
            return new PrinterStatus(null, FINISH_NO_PRINTER);
        }
        AsyncEscPosPrinter printerData = printersData[0];
        DeviceConnection printerConnection = printerData.getPrinterConnection();
        if (printerConnection == null) {
            return new PrinterStatus(printerData, FINISH_NO_PRINTER);
        }
        // Progress 1 shows the connecting message; any other value, here 2, shows the printing
        // message.
        this.publishProgress(1);
        try {
            EscPosPrinter printer = new EscPosPrinter(printerConnection.connect());
            this.publishProgress(2);
            for (String textToPrint : printerData.getTextsToPrint()) {
                printer.printFormattedTextAndCut(textToPrint);
            }
            return new PrinterStatus(printerData, FINISH_SUCCESS);
        } catch (EscPosConnectionException e) {
            e.printStackTrace();
            return new PrinterStatus(printerData, FINISH_PRINTER_DISCONNECTED);
        } finally {
            // This runs after success and after a caught connection failure alike, so each
            // execution opens and closes its own link.
            printerConnection.disconnect();
        }
    }

    @Override
    protected void onPreExecute() {
        this.dialog = ProgressDialog.show(this.context, "Printing", "...");
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        this.dialog.setMessage(progress[0] == 1 ? "Connecting to the printer..." : "Printing...");
    }

    @Override
    protected void onPostExecute(PrinterStatus result) {
        this.dialog.dismiss();
        String[] messages = {"", "The texts are printed.", "No printer was found.", "The printer is disconnected."};
        // For example, FINISH_PRINTER_DISCONNECTED (3) selects "The printer is disconnected."; the
        // alert appears even when no callback is set.
        new AlertDialog.Builder(this.context).setMessage(messages[result.printerStatus]).show();
        if (this.onPrintFinished == null) {
            return;
        }
        if (result.printerStatus == FINISH_SUCCESS) {
            this.onPrintFinished.onSuccess(result.asyncEscPosPrinter);
        } else {
            this.onPrintFinished.onError(result.asyncEscPosPrinter, result.printerStatus);
        }
    }

    public static class PrinterStatus {
        private final AsyncEscPosPrinter asyncEscPosPrinter;
        private final int printerStatus;

        public PrinterStatus(AsyncEscPosPrinter asyncEscPosPrinter, int printerStatus) {
            this.asyncEscPosPrinter = asyncEscPosPrinter;
            this.printerStatus = printerStatus;
        }
    }

    public interface OnPrintFinished {
        void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter);

        void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException);
    }
}
