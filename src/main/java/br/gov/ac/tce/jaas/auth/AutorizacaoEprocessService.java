/*
 * JAX-WS endpoint interface of the e-Process authorization service: it looks up a user by login or
 * registers one from login, email, nome and responsavel. Faults arrive as
 * EprocessServicoException_Exception.
 */
package br.gov.ac.tce.jaas.auth;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService(targetNamespace = "http://auth.jaas.tce.ac.gov.br/", name = "AutorizacaoEprocessWService")
public interface AutorizacaoEprocessService {

    public Usuario getUsuario(
        @WebParam(name = "login") String login
    ) throws EprocessServicoException_Exception;

    public void cadastrarUsuario(
        @WebParam(name = "login") String login,
        @WebParam(name = "email") String email,
        @WebParam(name = "nome") String nome,
        @WebParam(name = "responsavel") String responsavel
    ) throws EprocessServicoException_Exception;
}
