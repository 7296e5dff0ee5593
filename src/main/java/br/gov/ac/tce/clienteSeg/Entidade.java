/*
 * JAXB-bound entity from the security service: codes, ids, name, branch of power, administrative
 * classification, three yes/no flags and a creation date. With FIELD access, fields that have only
 * getters are still filled from the XML. Code can set only codigo, the three ids and nome.
 */
package br.gov.ac.tce.clienteSeg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
public class Entidade {

    protected String codigo;
    /**
     * The ids are Integer wrappers, so they read null when the element is absent, unlike the
     * boolean flags below.
     */
    protected Integer id;
    protected Integer idDoExecutivo;
    protected Integer idRgf;
    protected String nome;
    protected Ente ente;
    protected ClassificacaoAdministrativa classificacaoAdministrativa;
    protected Poder poder;
    /**
     * The primitive flags default to false when the XML omits them, so false cannot be told apart
     * from absent.
     */
    protected boolean planejamento;
    protected boolean rreo;
    protected boolean rgf;
    /**
     * Kept as the XML date type, not converted to a Java date.
     */
    protected XMLGregorianCalendar dataCriacao;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String value) {
        this.codigo = value;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer value) {
        this.id = value;
    }

    public Integer getIdDoExecutivo() {
        return idDoExecutivo;
    }

    public void setIdDoExecutivo(Integer value) {
        this.idDoExecutivo = value;
    }

    public Integer getIdRgf() {
        return idRgf;
    }

    public void setIdRgf(Integer value) {
        this.idRgf = value;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String value) {
        this.nome = value;
    }

    public Ente getEnte() {
        return ente;
    }

    public ClassificacaoAdministrativa getClassificacaoAdministrativa() {
        return classificacaoAdministrativa;
    }

    public Poder getPoder() {
        return poder;
    }

    public boolean isPlanejamento() {
        return planejamento;
    }

    public boolean isRreo() {
        return rreo;
    }

    public boolean isRgf() {
        return rgf;
    }

    public XMLGregorianCalendar getDataCriacao() {
        return dataCriacao;
    }

}
