package com.tortetec.nvtkit;

import android.os.Message;
import android.util.Log;

import com.tortetec.util.Util;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Sends one greeting datagram to the device, then keeps receiving datagrams and posts each result
 * to GpsService.handler until GpsService.running is cleared.
 */
final class GpsReceiveTask implements Runnable {

    @Override
    public final void run() {

        DatagramSocket socket = null;
        try {

            InetAddress inetAddress = InetAddress.getByName(Util.device_ip);

            Log.e(GpsService.socketName, "Client: Start connecting\n");

            // Binds local port 2222 and sends to the same port number on the device, so the reply
            // comes back to this socket.
            GpsService.socket = socket = new DatagramSocket(2222);

            byte[] msg = "Hello, World!".getBytes();

            DatagramPacket packet = new DatagramPacket(msg, msg.length, inetAddress, 2222);

            GpsService.socket.send(packet);

        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Runs only when the socket was bound; stop() clears the flag and closes the socket, which
        // ends the blocking receive below.
        while (GpsService.running && socket != null && !socket.isClosed()) {

            // A new buffer is used for each packet. Datagrams longer than 255 bytes are cut to 255
            // by DatagramPacket.
            byte[] msg = new byte[255];

            DatagramPacket packet = new DatagramPacket(msg, msg.length);

            try {
                // On a receive error nothing is posted and the loop checks its flag and socket again.
                socket.receive(packet);
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }

            String result = new String(packet.getData(), packet.getOffset(), packet.getLength());

            // A result holding the exact word "invalid" is posted as what=0 with an empty string.
            // Any other result is posted as what=1 carrying the text.
            Message message = Util.isContainExactWord(result, "invalid") ? GpsService.handler.obtainMessage(0,"")
                    : GpsService.handler.obtainMessage(1,result);

            //  報告主程式
            GpsService.handler.sendMessage(message);
        }

        if (socket != null) socket.close();
        // Leaves the flag false after the loop ends, so a later start can launch a new thread,
        // unless a later start has already launched one.
        if (GpsService.thread == Thread.currentThread()) GpsService.running = false;
    }
}
