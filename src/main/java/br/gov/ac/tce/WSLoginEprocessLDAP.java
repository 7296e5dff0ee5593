/*
 * EPROCESS module whose authenticator is a new AutenticadorSistemasLDAP; roles and cancel checks
 * still come from the database.
 */
package br.gov.ac.tce;

import br.gov.ac.tce.clienteSeg.Autenticador;
import br.gov.ac.tce.ldap.AutenticadorSistemasLDAP;

public class WSLoginEprocessLDAP extends WSLoginEprocess {
        @Override
        protected Autenticador criarAutorizadorSistemas() {
                return new AutenticadorSistemasLDAP();
        }

}
