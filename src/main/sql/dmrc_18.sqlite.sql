-- dmrc_18.sqlite: the same network as Dmrc_23.sqlite, with parking columns in tbl_stations (read by db.DataAdapter)
-- Data source of the asset dmrc_18.sqlite (build-android.sh runs sqlite3 on it from the project root).
.read src/main/sql/Dmrc_23.sqlite.sql
ALTER TABLE tbl_stations ADD COLUMN parking TEXT;
ALTER TABLE tbl_stations ADD COLUMN nearest_parking TEXT;
UPDATE tbl_stations SET parking = 'Available: 300 cars, 900 two-wheelers (Gate 7)', nearest_parking = 'ISBT Kashmere Gate parking' WHERE station_id = 61;
UPDATE tbl_stations SET parking = 'Not available', nearest_parking = 'Gandhi Maidan multi-level parking' WHERE station_id = 62;
UPDATE tbl_stations SET parking = 'Not available', nearest_parking = 'Asaf Ali Road parking' WHERE station_id = 63;
UPDATE tbl_stations SET parking = 'Available: 120 cars, 450 two-wheelers (Gate 2)', nearest_parking = 'Ajmeri Gate parking' WHERE station_id = 64;
UPDATE tbl_stations SET parking = 'Not available', nearest_parking = 'Palika Bazaar parking' WHERE station_id = 65;
UPDATE tbl_stations SET parking = '', nearest_parking = '' WHERE station_id = 66;
UPDATE tbl_stations SET parking = 'Available: 80 cars, 200 two-wheelers (Gate 1)', nearest_parking = 'Krishi Bhawan parking' WHERE station_id = 67;
UPDATE tbl_stations SET parking = 'Available: 60 cars, 250 two-wheelers (Gate 1)', nearest_parking = 'Paharganj parking' WHERE station_id = 109;
UPDATE tbl_stations SET parking = 'Not available', nearest_parking = 'Rajiv Chowk (Palika Bazaar) parking' WHERE station_id = 110;
UPDATE tbl_stations SET parking = 'Not available', nearest_parking = 'Himachal Bhawan parking' WHERE station_id = 111;
UPDATE tbl_stations SET parking = 'Available: 200 cars, 600 two-wheelers (Gate 2)', nearest_parking = 'Pragati Maidan parking' WHERE station_id = 112;
UPDATE tbl_stations SET parking = 'Not available', nearest_parking = 'Red Fort parking' WHERE station_id = 140;
UPDATE tbl_stations SET parking = 'Not available', nearest_parking = 'Meena Bazaar parking' WHERE station_id = 141;
UPDATE tbl_stations SET parking = 'Available: 50 cars, 180 two-wheelers (Gate 3)', nearest_parking = 'Delhi Gate parking' WHERE station_id = 142;
UPDATE tbl_stations SET parking = 'Available: 40 cars, 150 two-wheelers (Gate 5)', nearest_parking = 'Vikas Minar parking' WHERE station_id = 143;
UPDATE tbl_stations SET parking = 'Not available', nearest_parking = 'Janpath (Windsor Place) parking' WHERE station_id = 144;
