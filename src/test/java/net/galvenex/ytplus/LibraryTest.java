/*
 * Checks library classes bundled with the app: the byte-array request body, the no-follow-up
 * response policy, the socket timeout that closes its socket, and the ServiceContainer singleton
 * with its lazily built services.
 */
package net.galvenex.ytplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.injection.ServiceContainer;


import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import net.jalvovia.ByteArrayRequestBody;
import net.jalvovia.NoFollowUp;
import net.jalvovia.RequestBody;
import net.jalvovia.ResponseFollowUp;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stream.SocketAsyncTimeout;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    @Test
    public void requestBodyKeepsItsSliceAndRefusesOneOutside() {
        byte[] bytes = new byte[10];
        MediaType type = MediaType.get("text/plain");
        ByteArrayRequestBody body = (ByteArrayRequestBody) RequestBody.Companion.toRequestBody(bytes, type, 2, 5);
        // assertSame shows the body keeps the caller's array rather than a copy, along with the
        // type, offset 2 and count 5.
        assertSame(bytes, body.content);
        assertSame(type, body.contentType);
        assertEquals(2, body.offset);
        assertEquals(5, body.byteCount);
        // Offset 6 plus 5 bytes would end at 11, past the 10-byte array, so building the body
        // throws.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> RequestBody.Companion.toRequestBody(bytes, type, 6, 5));
    }

    @Test
    public void noFollowUpRequest() {
        Response response = new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
            .protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build();
        // NONE gives no follow-up request even for a 401 and accepts a null first argument; a null
        // response makes it throw.
        assertNull(((NoFollowUp) ResponseFollowUp.NONE).followUp(null, response));
        assertThrows(NullPointerException.class, () -> ((NoFollowUp) ResponseFollowUp.NONE).followUp(null, null));
    }

    @Test
    public void socketTimeoutClosesTheSocket() throws Exception {
        // Port 0 picks a free port, and a backlog of 1 lets the client connect without the server
        // accepting.
        try (ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
             Socket socket = new Socket(server.getInetAddress(), server.getLocalPort())) {
            SocketAsyncTimeout timeout = new SocketAsyncTimeout(socket);
            timeout.timeout(100, TimeUnit.MILLISECONDS);
            timeout.enter();
            // Polls up to 100 times 20 ms, two seconds, for the 100 ms timeout to close the
            // socket; exit() then reports that the timeout fired.
            for (int i = 0; i < 100 && !socket.isClosed(); i++) {
                Thread.sleep(20);
            }
            assertTrue(socket.isClosed());
            assertTrue(timeout.exit());
        }
    }

    @Test
    public void oneContainerBuildsServicesOnFirstUse() {
        // Clearing the static instance makes getInstance build a new container; repeated calls
        // then return that same one.
        ServiceContainer.instance = null;
        ServiceContainer container = (ServiceContainer) ServiceContainer.Companion.getInstance(RuntimeEnvironment.getApplication());
        assertSame(container, ServiceContainer.Companion.getInstance(RuntimeEnvironment.getApplication()));
        // storageService is built only on the first getStorageService call; configurationService
        // stays unbuilt because nothing asked for it.
        assertFalse(container.storageService.isInitialized());
        assertSame(container.getStorageService(), container.getStorageService());
        assertTrue(container.storageService.isInitialized());
        assertFalse(container.configurationService.isInitialized());
    }
}
