/*
 * JAXB-bound authorization from the security service, tying a group within a system to the
 * entities it covers. FIELD access means binding reads and writes the fields directly.
 */
package br.gov.ac.tce.clienteSeg;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Autorizacao {

    protected String grupo;
    protected String sistema;
    protected List<Entidade> entidades;

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String value) {
        this.grupo = value;
    }

    public String getSistema() {
        return sistema;
    }

    public void setSistema(String value) {
        this.sistema = value;
    }

    /**
     * Never returns null: a missing list is replaced by an empty one, and changes to it stay in
     * this object.
     */
    public List<Entidade> getEntidades() {
        if (entidades == null) {
            entidades = new ArrayList<Entidade>();
        }
        return this.entidades;
    }

    public void setEntidades(List<Entidade> value) {
        this.entidades = value;
    }

}
