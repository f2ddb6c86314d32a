#!/bin/bash
# The start: builds, starts the backend and camera stand-ins on loopback, launches the manifest's
# launcher activity in Robolectric (src/test/java/.../StartApp.java), then stops the stand-ins.
cd "$(dirname "$0")/.." && mkdir -p target/dashcam-files || exit 1
mvn -q -f stubs/backend/pom.xml compile exec:java -Dexec.args="--port 18080" & BACKEND=$!
mvn -q -f stubs/dashcam/pom.xml compile exec:java -Dexec.args="--dir target/dashcam-files" & DASHCAM=$!
trap 'kill $BACKEND $DASHCAM 2>/dev/null' EXIT
for i in $(seq 120); do
  (: </dev/tcp/127.0.0.1/18080 && : </dev/tcp/127.0.0.1/8128) 2>/dev/null && break; sleep 1
done
mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Ddashcam.http.port=8128 -Ddashcam.ws.port=8129
