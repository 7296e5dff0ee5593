package br.gov.ac.tce.ldap;

import javax.naming.directory.Attributes;

/**
 * Holds only connection settings. Each authenticate call creates its own LDAPUtils, so instances
 * keep no connection state.
 */
public class LDAPLoginService {

    /**
     * LDAP Server Domain
     */
    private String domain;

    /**
     * Domain Controller Name or IPAddress
     */
    private String host;

    /**
     * Object DN for query,
     * "OU=users,OU=yourContainer,DC=company,DC=com"
     */
    private String dn;

    public LDAPLoginService(String domain, String host, String dn) {
        this.domain = domain;
        this.host = host;
        this.dn = dn;
    }

    /**
     * Authenticate method
     * @param name
     * @param password
     * @return boolean
     * @throws Exception
     */
    public boolean authenticate(String name, String password) throws Exception{
    	System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> authenticate()");
       LDAPUtils ldapUtils = new LDAPUtils();
       Attributes attrs=ldapUtils.authenticateUser(name,password,domain,host,dn);

       // A null attribute set means rejection. Exceptions thrown by authenticateUser reach the
       // caller unchanged.
       return attrs != null;
    }

}
