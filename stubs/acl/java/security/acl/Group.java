/*
 * Stand-in do JDK: a interface java.security.acl.Group, removida no Java 14, que o PicketBox
 * (SimpleGroup, AbstractServerLoginModule.getRoleSets) ainda usa. Só os quatro membros que o
 * SimpleGroup implementa. Compilada à parte (target/acl) e posta no boot class path com
 * -Xbootclasspath/a: nos testes e nos comandos de execução; não vai no jar.
 */
package java.security.acl;

import java.security.Principal;
import java.util.Enumeration;

public interface Group extends Principal {

	boolean addMember(Principal user);

	boolean removeMember(Principal user);

	boolean isMember(Principal member);

	Enumeration<? extends Principal> members();
}
