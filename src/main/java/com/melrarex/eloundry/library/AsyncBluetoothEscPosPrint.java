package com.melrarex.eloundry.library;

import android.content.Context;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

/**
 * Bluetooth variant: supplies a connection when the caller gave none, then hands the print job to
 * the base class.
 */
public class AsyncBluetoothEscPosPrint extends AsyncEscPosPrint {
    public AsyncBluetoothEscPosPrint(Context context) {
        super(context);
    }

    public AsyncBluetoothEscPosPrint(Context context, OnPrintFinished onPrintFinished) {
        super(context, onPrintFinished);
    }

    @Override
    protected PrinterStatus doInBackground(AsyncEscPosPrinter... printersData) {
        // With no printer data, returns status code 2 without publishing progress or touching any
        // connection.
        if (printersData.length == 0) {
            return new PrinterStatus(null, FINISH_NO_PRINTER);
        }
        AsyncEscPosPrinter firstPrinter = printersData[0];
        DeviceConnection printerConnection = firstPrinter.getPrinterConnection();
        // Progress 1 is published before any connection attempt, including the paired-printer
        // lookup.
        this.publishProgress(1);
        if (printerConnection == null) {
            // No connection given: fall back to the first paired Bluetooth printer
            printerConnection = BluetoothPrintersConnections.selectFirstPaired();
            // The first job is rebuilt with the same size settings and texts, because the original
            // holds no connection.
            printersData[0] = new AsyncEscPosPrinter(
                    printerConnection,
                    firstPrinter.getPrinterDpi(),
                    firstPrinter.getPrinterWidthMM(),
                    firstPrinter.getPrinterNbrCharactersPerLine()
            );
            printersData[0].setTextsToPrint(firstPrinter.getTextsToPrint());
        } else {
            try {
                printerConnection.connect();
            } catch (EscPosConnectionException escPosConnectionException) {
                escPosConnectionException.printStackTrace();
            }
        }
        return super.doInBackground(printersData);
    }
}
