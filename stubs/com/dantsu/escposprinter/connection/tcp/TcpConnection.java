// Stand-in for the unserved ESC/POS printer library.
package com.dantsu.escposprinter.connection.tcp;

import com.dantsu.escposprinter.connection.DeviceConnection;

import java.io.IOException;
import java.net.Socket;

public class TcpConnection extends DeviceConnection {
    private final String address;
    private final int port;

    public TcpConnection(String address, int port) {
        this.address = address;
        this.port = port;
    }

    @Override
    protected Socket open() throws IOException {
        // Opens with no connect timeout, unlike the library's TcpConnection, which connects with a
        // timeout.
        Socket socket = new Socket(this.address, this.port);
        this.outputStream = socket.getOutputStream();
        return socket;
    }
}
