-- The shipped noun dictionary, read statement by statement by data.NounDatabase.
-- noun_0 beginner, noun_1 advanced, noun_2 expert (every noun); the same id is the same noun in every table.
-- article: 0 none, 1 der, 2 die, 3 das. search_term is the noun in lower case. sense and kind tell
-- homonyms apart (der See / die See); kind is 0 for other nouns.

-- Level 2: 61 nouns
CREATE TABLE noun_2 (id INTEGER PRIMARY KEY, article INTEGER NOT NULL, noun TEXT NOT NULL, search_term TEXT NOT NULL, sense TEXT, translation TEXT, kind INTEGER NOT NULL DEFAULT 0);
INSERT INTO noun_2 (id, article, noun, search_term, sense, translation, kind) VALUES
(1, 1, 'Hund', 'hund', NULL, 'dog', 0),
(2, 2, 'Katze', 'katze', NULL, 'cat', 0),
(3, 3, 'Haus', 'haus', NULL, 'house', 0),
(4, 2, 'Hausaufgabe', 'hausaufgabe', NULL, 'homework', 0),
(5, 2, 'Haut', 'haut', NULL, 'skin', 0),
(6, 1, 'Baum', 'baum', NULL, 'tree', 0),
(7, 2, 'Blume', 'blume', NULL, 'flower', 0),
(8, 3, 'Buch', 'buch', NULL, 'book', 0),
(9, 1, 'Tisch', 'tisch', NULL, 'table', 0),
(10, 1, 'Stuhl', 'stuhl', NULL, 'chair', 0),
(11, 2, 'Tür', 'tür', NULL, 'door', 0),
(12, 3, 'Fenster', 'fenster', NULL, 'window', 0),
(13, 1, 'Apfel', 'apfel', NULL, 'apple', 0),
(14, 2, 'Banane', 'banane', NULL, 'banana', 0),
(15, 3, 'Brot', 'brot', NULL, 'bread', 0),
(16, 2, 'Milch', 'milch', NULL, 'milk', 0),
(17, 3, 'Wasser', 'wasser', NULL, 'water', 0),
(18, 1, 'Kaffee', 'kaffee', NULL, 'coffee', 0),
(19, 1, 'Tee', 'tee', NULL, 'tea', 0),
(20, 2, 'Schule', 'schule', NULL, 'school', 0),
(21, 1, 'Lehrer', 'lehrer', NULL, 'teacher', 0),
(22, 2, 'Stadt', 'stadt', NULL, 'city', 0),
(23, 3, 'Land', 'land', NULL, 'country', 0),
(24, 1, 'Mann', 'mann', NULL, 'man', 0),
(25, 2, 'Frau', 'frau', NULL, 'woman', 0),
(26, 3, 'Kind', 'kind', NULL, 'child', 0),
(27, 1, 'Kindergarten', 'kindergarten', NULL, 'kindergarten', 0),
(28, 2, 'Mutter', 'mutter', NULL, 'mother', 0),
(29, 1, 'Vater', 'vater', NULL, 'father', 0),
(30, 2, 'Hand', 'hand', NULL, 'hand', 0),
(31, 1, 'Handschuh', 'handschuh', NULL, 'glove', 0),
(32, 3, 'Handy', 'handy', NULL, 'mobile phone', 0),
(33, 1, 'Tag', 'tag', NULL, 'day', 0),
(34, 2, 'Nacht', 'nacht', NULL, 'night', 0),
(35, 2, 'Woche', 'woche', NULL, 'week', 0),
(36, 3, 'Jahr', 'jahr', NULL, 'year', 0),
(37, 2, 'Zeit', 'zeit', NULL, 'time', 0),
(38, 3, 'Auto', 'auto', NULL, 'car', 0),
(39, 1, 'Zug', 'zug', NULL, 'train', 0),
(40, 2, 'Bahn', 'bahn', NULL, 'railway', 0),
(41, 1, 'Bahnhof', 'bahnhof', NULL, 'station', 0),
(42, 3, 'Geld', 'geld', NULL, 'money', 0),
(43, 2, 'Arbeit', 'arbeit', NULL, 'work', 0),
(44, 1, 'Freund', 'freund', NULL, 'friend', 0),
(45, 2, 'Familie', 'familie', NULL, 'family', 0),
(46, 3, 'Essen', 'essen', NULL, 'food', 0),
(47, 1, 'Schlüssel', 'schlüssel', NULL, 'key', 0),
(48, 2, 'Straße', 'straße', NULL, 'street', 0),
(49, 1, 'Berg', 'berg', NULL, 'mountain', 0),
(50, 1, 'Fluss', 'fluss', NULL, 'river', 0),
(51, 3, 'Meer', 'meer', NULL, 'sea', 0),
(52, 1, 'See', 'see', 'Binnengewässer', 'lake', 1),
(53, 2, 'See', 'see', 'Meer', 'sea', 2),
(54, 1, 'Himmel', 'himmel', NULL, 'sky', 0),
(55, 2, 'Sonne', 'sonne', NULL, 'sun', 0),
(56, 1, 'Mond', 'mond', NULL, 'moon', 0),
(57, 3, 'Fahrrad', 'fahrrad', NULL, 'bicycle', 0),
(58, 2, 'Zeitung', 'zeitung', NULL, 'newspaper', 0),
(59, 3, 'Zimmer', 'zimmer', NULL, 'room', 0),
(60, 2, 'Küche', 'küche', NULL, 'kitchen', 0),
(61, 0, 'Leute', 'leute', NULL, 'people', 0);
CREATE INDEX noun_2_search_term ON noun_2 (search_term);

-- Level 1: 45 nouns, taken from level 2
CREATE TABLE noun_1 (id INTEGER PRIMARY KEY, article INTEGER NOT NULL, noun TEXT NOT NULL, search_term TEXT NOT NULL, sense TEXT, translation TEXT, kind INTEGER NOT NULL DEFAULT 0);
INSERT INTO noun_1 SELECT * FROM noun_2 WHERE id IN (
1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 24, 25, 26, 28,
29, 30, 32, 33, 34, 35, 36, 37, 38, 39, 42, 43, 44, 45, 46, 48, 52, 53, 55);
CREATE INDEX noun_1_search_term ON noun_1 (search_term);

-- Level 0: 35 nouns, taken from level 2
CREATE TABLE noun_0 (id INTEGER PRIMARY KEY, article INTEGER NOT NULL, noun TEXT NOT NULL, search_term TEXT NOT NULL, sense TEXT, translation TEXT, kind INTEGER NOT NULL DEFAULT 0);
INSERT INTO noun_0 SELECT * FROM noun_2 WHERE id IN (
1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 15, 16, 17, 20, 22, 24, 25, 26, 28, 29, 30, 33, 34,
36, 37, 38, 39, 42, 44, 46, 48, 55);
CREATE INDEX noun_0_search_term ON noun_0 (search_term);
