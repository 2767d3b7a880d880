#!/usr/bin/env bash
# The start command (see README): builds the app, starts the replacement servers, launches the app under
# Robolectric from its launcher intent, and plays the Dart side from a steps file (or standard input).
#   bash start.sh steps.txt      |      bash start.sh < steps.txt
set -euo pipefail
cd "$(dirname "$0")"
steps=${1:--}
if [ "$steps" = "-" ]; then steps=$(mktemp); cat > "$steps"; else steps=$(realpath "$steps"); fi
mvn -B -q test -pl app -am -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="$steps" \
  -DtrimStackTrace=true 2>&1 | grep -v '^\[Robolectric\] WARN'
