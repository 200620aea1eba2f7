/*
 * Tests callSayHello with no service running, expecting null, then against a child java process
 * serving port 8084, and checks its sayHelloResponse; the finally block kills the process even
 * when an assertion fails.
 */
package org.objectweb.petals.usecase.soaphelloworld;

import static org.junit.Assert.*;

import java.net.Socket;
import org.apache.axiom.om.OMElement;
import org.junit.Test;

public class SoapHelloClientTest {

    @Test
    public void callSayHelloReturnsNullWithoutServiceAndTheReplyWithIt() throws Exception {
        assertNull(new SoapHelloClient().callSayHello());
        Process service = new ProcessBuilder("java", "stubs/HelloworldService.java").inheritIO().start();
        try {
            // Polls up to 100 times at 200 ms each, about 20 seconds, until the port accepts a
            // connection; if it never does, the loop just ends and the test goes on regardless.
            for (int i = 0; i < 100; i++) {
                try (Socket up = new Socket("127.0.0.1", 8084)) {
                    break;
                } catch (Exception notYet) {
                    Thread.sleep(200);
                }
            }
            OMElement result = new SoapHelloClient().callSayHello();
            assertEquals("sayHelloResponse", result.getLocalName());
            assertTrue(result.toString().contains("This is the input data for the SOAP BC / Helloworld usecase"));
        } finally {
            service.destroy();
        }
    }
}
