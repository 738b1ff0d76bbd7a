CREATE TABLE item (code CHAR(2), kind CHAR);
INSERT INTO item VALUES ('a1', 'A'), ('b2', 'B'), ('c3', 'A'), ('d4', 'B'), ('e5', 'A'), ('f6', 'A');
