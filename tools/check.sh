#!/usr/bin/env bash
# Quick compile check of some sources without Maven (for work in progress): bash tools/check.sh OUTDIR file.java...
# Needs one `mvn generate-sources` run first (AAR classes, R, target/cp.txt from dependency:build-classpath).
set -u
cd "$(dirname "$0")/.."
out=$1; shift; mkdir -p "$out"
cp=$(tr ':' '\n' < target/cp.txt | grep -v '\.aar$' | paste -sd:)
javac -nowarn -encoding UTF-8 -proc:none -source 8 -target 8 -Xmaxerrs 10000 -d "$out" -cp "target/classes:$cp" \
  -sourcepath src/main/java:stubs/src:target/generated-sources/r:stubs/server/src "$@" 2>&1 | grep -v '^warning\|^Note:'
