#!/usr/bin/env bash
# For developers working side by side: compiles the given .java files or folders, with whatever they
# use (through the source path), into target/check/NAME, and runs the given test classes there under
# Robolectric. It writes nothing else of target/, so several can run at once. Needs one `mvn test` before.
# Usage: tools/check.sh NAME FILE|DIR... [-- TestClass...]
#   The errors go to target/check/NAME/errors.log; a count per file is printed.
set -u
cd "$(dirname "$0")/.."
name=$1; shift
out=target/check/$name; rm -rf "$out"; mkdir -p "$out/classes"
srcs=(); tests=()
while [ $# -gt 0 ]; do
  if [ "$1" = "--" ]; then shift; tests=("$@"); break; fi
  if [ -d "$1" ]; then find "$1" -name '*.java' >> "$out/files.txt"; else echo "$1" >> "$out/files.txt"; fi
  shift
done
# The shadows that robolectric.properties names, and the built files that lombok must see (it only
# processes the files named on the command line).
for c in $(sed -n 's/^shadows=//p' src/test/resources/robolectric.properties | tr ',' ' '); do
  echo "stubs/$(echo "$c" | tr . /).java" >> "$out/files.txt"; done
{ echo src/main/java/com/evrovan/map/mobile/mapsdk/protocol/AbstractQuery.java; grep -l '@SneakyThrows' $(sed -n 's|.*<include>\(.*\)</include>.*|src/main/java/\1|p' pom.xml | while read f; do [ -f "$f" ] && echo "$f"; done) 2>/dev/null; } >> "$out/files.txt"
sort -u -o "$out/files.txt" "$out/files.txt"
[ -f target/cp-test.txt ] || mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp-test.txt -Dmdep.includeScope=test >/dev/null
# The built classes stand in for unchanged sources (javac takes whichever is newer), so that only what changed is compiled.
cp="target/classes:$(cat target/cp-test.txt)$(find target/aar -name classes.jar -printf ':%p' 2>/dev/null)"
javac -nowarn -encoding UTF-8 -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -implicit:class \
  -sourcepath src/main/java:stubs:target/generated-sources/r:src/test/java \
  -d "$out/classes" -cp "$cp" @"$out/files.txt" > "$out/errors.log" 2>&1
rc=$?
grep -oE '^[^ :]+\.java:[0-9]+: error' "$out/errors.log" | cut -d: -f1 | sort | uniq -c | sort -rn | head -60
echo "javac exit $rc; $(grep -c ': error:' "$out/errors.log") errors; log: $out/errors.log"
[ $rc -eq 0 ] || exit $rc
[ ${#tests[@]} -gt 0 ] || exit 0
cp target/test-classes/com/android/tools/test_config.properties "$out/classes/" 2>/dev/null
mkdir -p "$out/classes/com/android/tools"; cp target/test-classes/com/android/tools/test_config.properties "$out/classes/com/android/tools/"
cp src/test/resources/robolectric.properties "$out/classes/"
java -Drobolectric.usePreinstrumentedJars=false -cp "$out/classes:$cp" org.junit.runner.JUnitCore "${tests[@]}"
