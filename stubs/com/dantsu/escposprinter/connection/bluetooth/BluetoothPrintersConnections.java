// Stand-in for the unserved ESC/POS printer library.
package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.dantsu.escposprinter.connection.DeviceConnection;

import java.io.IOException;
import java.util.UUID;

public class BluetoothPrintersConnections {
    // The first paired imaging device with the printer bit, over RFCOMM to its serial port
    public static DeviceConnection selectFirstPaired() {
        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            BluetoothClass bluetoothClass = device.getBluetoothClass();
            if (bluetoothClass.getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING && (bluetoothClass.getDeviceClass() & 0x80) != 0) {
                return new DeviceConnection() {
                    @Override
                    protected BluetoothSocket open() throws IOException {
                        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                        socket.connect();
                        this.outputStream = socket.getOutputStream();
                        return socket;
                    }
                };
            }
        }
        return null;
    }
}
