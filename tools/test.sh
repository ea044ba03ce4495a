#!/usr/bin/env bash
# Builds the app and runs its tests under Robolectric; installs Debian's aapt first when missing.
# Extra arguments go to Maven, e.g. tools/test.sh -Dtest=StartApp for the start command.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
mvn -B --no-transfer-progress test "$@"
