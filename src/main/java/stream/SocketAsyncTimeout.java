/*
 * Timeout watchdog for one socket. When the AsyncTimeout deadline passes, timedOut closes the
 * socket so that a blocked read or write on it fails. newTimeoutException reports that failure as
 * a SocketTimeoutException.
 */
package stream;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okio.AsyncTimeout;
import okio.Okio;

public final class SocketAsyncTimeout extends AsyncTimeout {
    public final Logger logger = Logger.getLogger("okio.Okio");
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    public IOException newTimeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // The cause is attached only when one is given.
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }

    @Override
    public void timedOut() {
        try {
            this.socket.close();
        } catch (Exception e) {
            logger.log(Level.WARNING, "Failed to close timed out socket " + this.socket, e);
        } catch (AssertionError e2) {
            // An AssertionError that Okio.isAndroidGetsocknameError matches is logged like other
            // close failures; any other AssertionError is rethrown.
            if (Okio.isAndroidGetsocknameError(e2)) {
                logger.log(Level.WARNING, "Failed to close timed out socket " + this.socket, e2);
            } else {
                throw e2;
            }
        }
    }
}
