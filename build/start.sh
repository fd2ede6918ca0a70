#!/bin/bash
# The start (README): builds if needed, starts the server stand-in on loopback and runs the app under
# Robolectric from its manifest, reading commands from standard input (StartApp). Extra arguments go to
# Maven, e.g. -Draver.launch=.ui.activity.AgreementXYActivity?title=用户协议 or -Draver.settle=3000.
cd "$(dirname "$0")/.."
exec mvn -B -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.torteren.raverproject.StartApp \
  -Drobolectric.usePreinstrumentedJars=false "$@"
