-- Linhas de stand-in do banco do e-Process (ver stubs/java/.../Stubs.java).
-- Usuários: 1 = 00000000000, 2 = cancelado, 3 = joao (IDs gerados nessa ordem).
INSERT INTO dbo.USUARIO (NM_LOGIN, NM_USUR, DS_EMAIL, IC_CANCEL) VALUES
	('00000000000', 'Fulano de Tal', 'fulano@example.org', 0),
	('cancelado', 'Beltrano Cancelado', 'beltrano@example.org', 1),
	('joao', 'João da Silva', 'joao@example.org', 0);

INSERT INTO dbo.S_GRUPO VALUES (1, 'PROTOCOLO'), (2, 'ADMINISTRADORES');
INSERT INTO dbo.S_PERMISSAO VALUES (1, 'PROTOCOLAR'), (2, 'CONSULTAR_PROCESSO'), (3, 'ADMINISTRAR');
INSERT INTO dbo.S_GRUPO_PERMISSOES VALUES (1, 1), (1, 2), (2, 3);
INSERT INTO dbo.S_USUARIO_GRUPO VALUES (1, 1), (2, 1), (3, 2);

INSERT INTO diario.PERFIL VALUES (1, 'EDITOR');
INSERT INTO diario.PERMISSAO_DEC VALUES (1, 'PUBLICAR_DIARIO'), (2, 'EDITAR_DIARIO');
INSERT INTO diario.PERFIL_PERMISSOES VALUES (1, 1), (1, 2);
INSERT INTO diario.USUARIO_DEC VALUES ('joao', 1);
