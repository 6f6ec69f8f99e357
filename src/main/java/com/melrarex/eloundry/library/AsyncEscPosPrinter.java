package com.melrarex.eloundry.library;

import com.dantsu.escposprinter.EscPosPrinterSize;
import com.dantsu.escposprinter.connection.DeviceConnection;

/**
 * Print job: printer size settings plus a connection and the texts to print, kept in order.
 */
public class AsyncEscPosPrinter extends EscPosPrinterSize {
    private String[] textsToPrint;

    private DeviceConnection printerConnection;

    public AsyncEscPosPrinter(DeviceConnection printerConnection, int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine) {
        super(printerDpi, printerWidthMM, printerNbrCharactersPerLine);
        // Starts empty, so addTextToPrint works without a prior setTextsToPrint.
        this.textsToPrint = new String[0];
        this.printerConnection = printerConnection;
    }

    public DeviceConnection getPrinterConnection() {
        return this.printerConnection;
    }

    /**
     * Keeps the given array reference. Passing null makes a later addTextToPrint throw
     * NullPointerException.
     */
    public AsyncEscPosPrinter setTextsToPrint(String[] textToPrint) {
        this.textsToPrint = textToPrint;
        return this;
    }

    /**
     * Each call copies into an array one longer. For example, 3 texts become 4, with the new one
     * last.
     */
    public AsyncEscPosPrinter addTextToPrint(String textToPrint) {
        String[] newData = new String[this.textsToPrint.length + 1];
        System.arraycopy(this.textsToPrint, 0, newData, 0, this.textsToPrint.length);
        newData[this.textsToPrint.length] = textToPrint;
        this.textsToPrint = newData;
        return this;
    }

    public String[] getTextsToPrint() {
        return this.textsToPrint;
    }
}
