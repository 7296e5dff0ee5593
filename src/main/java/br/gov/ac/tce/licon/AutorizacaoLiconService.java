/*
 * Declares the JAX-WS endpoint interface for the remote authorization web service; the proxy
 * returned by AutorizacaoLiconService_Service implements it and turns each call into a SOAP
 * request. The annotations fix the namespaces, wrapper element names, wrapper classes and
 * WS-Addressing action URIs, so requests and responses match the service's WSDL. The empty
 * targetNamespace on results and parameters puts those child elements in no namespace.
 */
package br.gov.ac.tce.licon;

import br.gov.ac.tce.licon.ws.LiconServicoException_Exception;
import br.gov.ac.tce.licon.ws.ObjectFactory;
import br.gov.ac.tce.licon.ws.Usuario;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.FaultAction;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://ws.licon.tce.ac.gov.br/", name = "AutorizacaoLiconWService")
@XmlSeeAlso({ObjectFactory.class})
public interface AutorizacaoLiconService {

    // Looks up a user by login alone, with no password. A remote fault arrives as
    // LiconServicoException_Exception through the declared fault action.
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getUsuario", targetNamespace = "http://ws.licon.tce.ac.gov.br/", className = "br.gov.ac.tce.licon.ws.GetUsuario")
    @WebMethod
    @ResponseWrapper(localName = "getUsuarioResponse", targetNamespace = "http://ws.licon.tce.ac.gov.br/", className = "br.gov.ac.tce.licon.ws.GetUsuarioResponse")
    @Action(input = "http://ws.licon.tce.ac.gov.br/AutorizacaoLiconWService/getUsuarioRequest", output = "http://ws.licon.tce.ac.gov.br/AutorizacaoLiconWService/getUsuarioResponse", fault = {@FaultAction(className = LiconServicoException_Exception.class, value = "http://ws.licon.tce.ac.gov.br/AutorizacaoLiconWService/getUsuario/Fault/LiconServicoException")})
    public Usuario getUsuario(
        @WebParam(name = "login", targetNamespace = "")
        java.lang.String login
    ) throws LiconServicoException_Exception;

    // Sends login and password in the autenticaUsuario wrapper and returns the Usuario unwrapped
    // from the autenticaUsuarioResponse element. A service fault is mapped to
    // LiconServicoException_Exception.
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "autenticaUsuario", targetNamespace = "http://ws.licon.tce.ac.gov.br/", className = "br.gov.ac.tce.licon.ws.AutenticaUsuario")
    @WebMethod
    @ResponseWrapper(localName = "autenticaUsuarioResponse", targetNamespace = "http://ws.licon.tce.ac.gov.br/", className = "br.gov.ac.tce.licon.ws.AutenticaUsuarioResponse")
    @Action(input = "http://ws.licon.tce.ac.gov.br/AutorizacaoLiconWService/autenticaUsuarioRequest", output = "http://ws.licon.tce.ac.gov.br/AutorizacaoLiconWService/autenticaUsuarioResponse", fault = {@FaultAction(className = LiconServicoException_Exception.class, value = "http://ws.licon.tce.ac.gov.br/AutorizacaoLiconWService/autenticaUsuario/Fault/LiconServicoException")})
    public Usuario autenticaUsuario(
        @WebParam(name = "login", targetNamespace = "")
        java.lang.String login,
        @WebParam(name = "password", targetNamespace = "")
        java.lang.String password
    ) throws LiconServicoException_Exception;
}
