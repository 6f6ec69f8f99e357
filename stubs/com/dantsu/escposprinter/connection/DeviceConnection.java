// Stand-in for the unserved ESC/POS printer library.
package com.dantsu.escposprinter.connection;

import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.IOException;
import java.io.OutputStream;

public abstract class DeviceConnection {
    protected AutoCloseable link;
    protected OutputStream outputStream;

    // Opens the link to the printer and sets outputStream
    protected abstract AutoCloseable open() throws Exception;

    public DeviceConnection connect() throws EscPosConnectionException {
        try {
            this.link = this.link == null ? this.open() : this.link;
        } catch (Exception e) {
            throw new EscPosConnectionException(e.toString());
        }
        return this;
    }

    /**
     * This stub writes and flushes at once, whereas the library's write only buffers the bytes
     * until send is called.
     */
    public void write(byte[] bytes) throws EscPosConnectionException {
        try {
            this.outputStream.write(bytes);
            this.outputStream.flush();
        } catch (IOException e) {
            throw new EscPosConnectionException(e.toString());
        }
    }

    public void disconnect() {
        try {
            if (this.link != null) {
                this.link.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.link = null;
    }
}
