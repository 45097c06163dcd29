#!/usr/bin/env bash
# Starts the stand-in server with its data set and the app on its Robolectric host, then prints the
# main screen's visible text. Usage: ./start.sh [-Droute=wzry4399://...]   (e.g. -Droute=wzry4399://news_detail?id=1)
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-8399}
ROUTE=${1:-}
java stubs/server/java/stubs/server/StubServer.java "$PORT" stubs/server/data &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
sleep 2
mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.args="-Dwzry.server=http://127.0.0.1:$PORT/ -Droute=${ROUTE#-Droute=}" \
  -Dsurefire.useFile=false -DtrimStackTrace=false
