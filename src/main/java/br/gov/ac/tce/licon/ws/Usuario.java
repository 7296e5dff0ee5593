/*
 * Read-only JAXB LICON user: name, login and email, plus three lists of authorizations, Vinculo
 * links to entities, and profiles.
 */
package br.gov.ac.tce.licon.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Usuario {

    protected String nome;
    protected String login;
    protected String email;
    protected List<Autorizacao> autorizacoes;
    protected List<Vinculo> vinculos;
    protected List<PerfilLicon> perfis;

    public String getNome() {
        return nome;
    }

    public String getLogin() {
        return login;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Each list getter creates an empty list on first access, so callers never see null and may
     * add to the live list.
     */
    public List<Autorizacao> getAutorizacoes() {
        if (autorizacoes == null) {
            autorizacoes = new ArrayList<Autorizacao>();
        }
        return this.autorizacoes;
    }

    public List<Vinculo> getVinculos() {
        if (vinculos == null) {
            vinculos = new ArrayList<Vinculo>();
        }
        return this.vinculos;
    }

    public List<PerfilLicon> getPerfis() {
        if (perfis == null) {
            perfis = new ArrayList<PerfilLicon>();
        }
        return this.perfis;
    }

}
