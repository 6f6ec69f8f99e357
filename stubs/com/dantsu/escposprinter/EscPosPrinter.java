// Stand-in for the unserved ESC/POS printer library.
package com.dantsu.escposprinter;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.nio.charset.StandardCharsets;

public class EscPosPrinter {
    private final DeviceConnection printerConnection;

    public EscPosPrinter(DeviceConnection printerConnection) {
        this.printerConnection = printerConnection;
    }

    // ESC @ initialises, ESC a n aligns each line by its [L], [C] or [R] tag (left by default), GS V A 0 feeds and cuts
    public void printFormattedTextAndCut(String text) throws EscPosConnectionException {
        StringBuilder commands = new StringBuilder("\u001B@");
        for (String line : text.split("\n")) {
            boolean tagged = line.matches("\\[[LCR]].*");
            commands.append("\u001Ba").append((char) (tagged ? "LCR".indexOf(line.charAt(1)) : 0)).append(line.substring(tagged ? 3 : 0)).append('\n');
        }
        this.printerConnection.write(commands.append("\u001DVA\u0000").toString().getBytes(StandardCharsets.ISO_8859_1));
    }
}
