/*
 * Sends one SOAP request-response call to a fixed local endpoint and prints the reply. main
 * creates a client and calls callSayHello, which builds the payload with getSayHelloOMElement,
 * sets the target address, action and transport property, then blocks on sendReceive. Any
 * exception is printed and turns into a null result, which main reports as no result.
 */
package org.objectweb.petals.usecase.soaphelloworld;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.client.ServiceClient;

/**
 * Simple Axis2 client that sends a String to a webservice provider.
 */
public class SoapHelloClient {

    public static void main(String[] args) { 

        SoapHelloClient client = new SoapHelloClient();
        // A null here means the call threw; its stack trace was already printed.
        OMElement result = client.callSayHello();

        if (result != null) {
        	System.out.println(result.toString());
        } else {
        	System.out.println("NO RESULT RETURNED");
        }
    }

	public OMElement callSayHello() {

		OMElement result = null;

		EndpointReference targetEPR = new EndpointReference(
				"http://127.0.0.1:8084/petals/services/ExternalHelloWorld");
		String sayHelloStr = "This is the input data for the SOAP BC / Helloworld usecase";

		try {
			OMElement payload = getSayHelloOMElement(sayHelloStr);

			Options options = new Options();
			options.setTo(targetEPR);
			options.setAction("sayHello");

			// Passing "false" under this Axis2 key makes the HTTP transport send without chunked
			// transfer encoding.
			options.setProperty("__CHUNKED__", "false");
			ServiceClient client = new ServiceClient();
			client.setOptions(options);

			// Blocks until the reply arrives and returns the first element of its SOAP body.
			result = client.sendReceive(payload);

		} catch (Exception e) {
			// Failures during payload building, setup or sending all leave result null.
			e.printStackTrace();
		}

		return result;
	}
	
	private OMElement getSayHelloOMElement(String data) {

		OMFactory fac = OMAbstractFactory.getOMFactory();
		OMNamespace omNs = fac.createOMNamespace(
				"http://petals.objectweb.org", "HelloworldService");
		// Produces sayHello wrapping a single param0 text element, both in the same namespace with
		// prefix "HelloworldService".
		OMElement method = fac.createOMElement("sayHello", omNs);
		OMElement value = fac.createOMElement("param0", omNs);
		value.addChild(fac.createOMText(value, data));

		method.addChild(value);

		return method;
	}
}
