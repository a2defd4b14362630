#!/usr/bin/env bash
# Starts the app under Robolectric: bash scripts/start.sh [/route/path] [key=value,...] [clicks]
# Prints the screen's visible texts; on x86_64 also draws it into target/screen.png.
cd "$(dirname "$0")/.."
graphics=LEGACY
case "$(uname -m)" in x86_64|amd64) graphics=NATIVE ;; esac
exec mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
    -Drobolectric.graphicsMode=$graphics -Dpath="${1:-}" -Dextras="${2:-}" -Dclicks="${3:-}"
