#!/bin/sh
# The start (README): builds, then runs game_2 under Robolectric with the Lua calls read from standard input.
set -e
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test >&2 </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target/native \
	-cp "target/test-classes:target/classes:target/androidx-monitor/classes.jar:$(cat target/classpath.txt)" Start
