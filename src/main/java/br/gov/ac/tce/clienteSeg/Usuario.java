/*
 * User from the security service, holding identity data and authorizations that pair a group with
 * a system. getGrupos turns those authorizations into the group names for one system.
 */
package br.gov.ac.tce.clienteSeg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Usuario {

    protected String nome;
    protected String login;
    protected String email;
    protected String numeroCrc;
    protected List<Autorizacao> autorizacoes;

    public String getNome() {
        return nome;
    }

    public void setNome(String value) {
        this.nome = value;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String value) {
        this.login = value;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String value) {
        this.email = value;
    }

    public String getNumeroCrc() {
        return numeroCrc;
    }

    /**
     * Lazy: never returns null, and the returned list is the live field, so additions change this
     * user.
     */
    public List<Autorizacao> getAutorizacoes() {
        if (autorizacoes == null) {
            autorizacoes = new ArrayList<Autorizacao>();
        }
        return this.autorizacoes;
    }

    public void setAutorizacoes(List<Autorizacao> value) {
        this.autorizacoes = value;
    }

    /**
     * Grupos das autorizações do usuário no sistema informado.
     */
    public Enumeration<String> getGrupos(String sistema) {
        // Keeps order and duplicates. For example, authorizations (A, s1), (B, s2), (C, s1) with
        // sistema s1 yield A, then C.
        List<String> grupos = new ArrayList<String>();
        for (Autorizacao autorizacao : getAutorizacoes()) {
            // equals is called on sistema, so sistema must not be null once any authorization
            // exists. Authorizations with a null system never match.
            if (sistema.equals(autorizacao.getSistema())) {
                grupos.add(autorizacao.getGrupo());
            }
        }
        return Collections.enumeration(grupos);
    }

}
