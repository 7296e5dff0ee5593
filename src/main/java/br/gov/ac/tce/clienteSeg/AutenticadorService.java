/*
 * Builds the JAX-WS client for the security authentication service, taking the WSDL location from
 * the system property seguranca.wsdl or a built-in default. The static block parses that location
 * once. A malformed value is stored as a WebServiceException and thrown again by each constructor
 * call, so loading the class does not fail. Callers create the service and ask it for a port
 * proxy, or use the static fake, which needs neither a service instance nor the network.
 */
package br.gov.ac.tce.clienteSeg;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;

@WebServiceClient(name = "AutenticadorService", 
                  targetNamespace = "http://clienteSeg.tce.ac.gov.br/", 
                  wsdlLocation = "http://servicos.example/seguranca/AutenticadorService?wsdl")
public class AutenticadorService extends Service {

    private final static URL AUTENTICADORSERVICE_WSDL_LOCATION;
    private final static WebServiceException AUTENTICADORSERVICE_EXCEPTION;
    private final static QName AUTENTICADORSERVICE_QNAME = new QName("http://clienteSeg.tce.ac.gov.br/", "AutenticadorService");

    static {
        URL url = null;
        WebServiceException e = null;
        // The property is read only when the class initializes, so setting it after first use has
        // no effect.
        try {
            url = new URL(System.getProperty("seguranca.wsdl", "http://servicos.example/seguranca/AutenticadorService?wsdl"));
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        AUTENTICADORSERVICE_WSDL_LOCATION = url;
        AUTENTICADORSERVICE_EXCEPTION = e;
    }

    public AutenticadorService() {
        super(__getWsdlLocation(), AUTENTICADORSERVICE_QNAME);
    }

    @WebEndpoint(name = "AutenticadorPort")
    public Autenticador getAutenticadorPort() {
        return super.getPort(new QName("http://clienteSeg.tce.ac.gov.br/", "AutenticadorPort"), Autenticador.class);
    }

    /**
     * Autenticador fake, para testes sem conectividade com o serviço externo.
     */
    public static Autenticador getAutenticadorSistemasFakePort() {
        return new AutenticadorSistemasFake2();
    }

    /**
     * Must be static because it runs inside the super(...) argument, before the instance exists;
     * every call throws the same stored exception.
     */
    private static URL __getWsdlLocation() {
        if (AUTENTICADORSERVICE_EXCEPTION != null) {
            throw AUTENTICADORSERVICE_EXCEPTION;
        }
        return AUTENTICADORSERVICE_WSDL_LOCATION;
    }

}
