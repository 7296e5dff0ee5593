/*
 * JAXB-bound e-Process user holding its groups and a cancelled flag.
 */
package br.gov.ac.tce.jaas.auth;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Usuario {

    protected List<Grupo> grupos;
    /**
     * Primitive, so it reads false when the XML leaves it out.
     */
    protected boolean cancelado;

    public List<Grupo> getGrupos() {
        if (grupos == null) {
            grupos = new ArrayList<Grupo>();
        }
        return this.grupos;
    }

    public boolean isCancelado() {
        return cancelado;
    }

    public void setCancelado(boolean value) {
        this.cancelado = value;
    }

}
