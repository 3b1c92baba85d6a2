#!/bin/sh
# Starts the stand-in training server and sign-in portal (stubs/stub/TrainingServer.java) on
# http://127.0.0.1:18080, serving stubs/data.json. Run from anywhere; Ctrl-C stops it.
set -e
cd "$(dirname "$0")/.."
GSON="${GSON_JAR:-$HOME/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar}"
[ -f "$GSON" ] || mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.11.0
mkdir -p target/stub-classes
javac -nowarn -d target/stub-classes -cp "$GSON" stubs/stub/*.java
exec java -cp "target/stub-classes:$GSON" stub.TrainingServer "$@"
