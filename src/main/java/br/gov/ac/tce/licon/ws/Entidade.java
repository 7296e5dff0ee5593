/*
 * Read-only JAXB LICON entity; it has no setters, so its values come only from the XML.
 */
package br.gov.ac.tce.licon.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Entidade {

    /**
     * Here codigo is a Long, not a String, and the Integer ids read null when absent.
     */
    protected Long codigo;
    protected Integer idDoExecutivo;
    protected Integer idRgf;
    protected String nome;
    protected Integer idCJUR;

    public Long getCodigo() {
        return codigo;
    }

    public Integer getIdDoExecutivo() {
        return idDoExecutivo;
    }

    public Integer getIdRgf() {
        return idRgf;
    }

    public String getNome() {
        return nome;
    }

    public Integer getIdCJUR() {
        return idCJUR;
    }

}
