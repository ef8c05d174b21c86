#!/usr/bin/env bash
# The start for a person: builds the app and its tests, then runs it from its launcher under
# Robolectric with the stubs/ backend, taking typed commands (see src/test/java/cn/com/syrorix/edu/Start.java).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -o test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test </dev/null
cd target
exec java -Drobolectric.usePreinstrumentedJars=false -Dport="${PORT:-8090}" \
  -cp test-classes:classes:"$(cat test-cp.txt)" org.junit.runner.JUnitCore cn.com.syrorix.edu.Start
