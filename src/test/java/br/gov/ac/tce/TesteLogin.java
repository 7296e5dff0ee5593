/*
 * Helpers that read the Subject left by Exemplo.login: its WSPrincipal, and the member names of
 * the group called Roles.
 */
package br.gov.ac.tce;

import java.security.Principal;
import java.security.acl.Group;
import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

import javax.security.auth.Subject;

/** O que os testes leem do Subject deixado pelo LoginContext. */
final class TesteLogin {

	private TesteLogin() {
	}

	static WSPrincipal principal(Subject subject) {
		// Throws NoSuchElementException when the Subject holds no WSPrincipal; if there are
		// several, the Set's iteration order decides which one is returned.
		return subject.getPrincipals(WSPrincipal.class).iterator().next();
	}

	static Set<String> roles(Subject subject) {
		// get() throws NoSuchElementException when no Roles group exists; returning a Set makes
		// comparisons ignore order and duplicates.
		Group roles = subject.getPrincipals(Group.class).stream()
				.filter(grupo -> grupo.getName().equals("Roles")).findFirst().get();
		return Collections.list(roles.members()).stream().map(Principal::getName).collect(Collectors.toSet());
	}
}
