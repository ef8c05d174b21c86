#!/usr/bin/env bash
# The start for a person: builds the app and its tests, then runs it from its launcher under
# Robolectric with the stubs/ backend, taking typed commands (see src/test/java/cn/com/syrorix/edu/Start.java).
# The JVM options are the tests' (the pom's app.jvm). Maven fetches what ~/.m2 lacks; MVN_FLAGS=-o builds offline.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q ${MVN_FLAGS:-} test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test </dev/null
JVM=$(sed -n 's:.*<app.jvm>\(.*\)</app.jvm>.*:\1:p' pom.xml)
cd target
exec java $JVM -Dport="${PORT:-8090}" \
  -cp test-classes:classes:"$(cat test-cp.txt)" org.junit.runner.JUnitCore cn.com.syrorix.edu.Start
