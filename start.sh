#!/usr/bin/env bash
# Starts the app in its host: the stubs it needs, then the app from its launcher under Robolectric
# (StartTour), which walks the screens the start reaches and writes a screenshot of each to
# target/screens/.
set -euo pipefail
cd "$(dirname "$0")"
bash stubs/start.sh
mvn -B -q test -Dtest=StartTour -Dsurefire.failIfNoSpecifiedTests=false
echo "screenshots: $(pwd)/target/screens/"
ls target/screens/
