// Stand-in for the ESB's SOAP binding component and its Helloworld service: answers sayHello
// with a greeting of the request's param0. Start it with: java stubs/HelloworldService.java
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HelloworldService {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8084), 0);
        server.createContext("/petals/services/ExternalHelloWorld", exchange -> {
            Matcher m = Pattern.compile("param0[^>]*>([^<]*)").matcher(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            byte[] reply = ("<e:Envelope xmlns:e=\"http://schemas.xmlsoap.org/soap/envelope/\"><e:Body>"
                    + "<ns:sayHelloResponse xmlns:ns=\"http://petals.objectweb.org\"><ns:return>Hello "
                    + (m.find() ? m.group(1) : "") + "</ns:return></ns:sayHelloResponse></e:Body></e:Envelope>").getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }
}
