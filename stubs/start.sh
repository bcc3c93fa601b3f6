#!/usr/bin/env bash
# Starts the stand-ins the app and its tests talk to, each in the background unless already
# running: the backend (stubs/backend/server.py, http://127.0.0.1:8765) and Debian's mosquitto
# (MQTT 127.0.0.1:1883, websockets 127.0.0.1:8083). Pid and log files go to /tmp.
# Usage: bash stubs/start.sh        (BACKEND_PORT=8765 by default)
set -euo pipefail
cd "$(dirname "$0")"
PORT="${BACKEND_PORT:-8765}"
RUN=/tmp/foodworkshop-stubs
mkdir -p "$RUN"

port_open() {
    python3 -c 'import socket,sys; socket.create_connection(("127.0.0.1", int(sys.argv[1])), 1).close()' "$1" 2>/dev/null
}

running() {
    [ -f "$1" ] && kill -0 "$(cat "$1")" 2>/dev/null
}

if ! running "$RUN/backend.pid" && ! port_open "$PORT"; then
    nohup python3 backend/server.py --port "$PORT" >"$RUN/backend.log" 2>&1 &
    echo $! >"$RUN/backend.pid"
fi
if ! running "$RUN/mosquitto.pid" && ! port_open 1883; then
    if command -v mosquitto >/dev/null || [ -x /usr/sbin/mosquitto ]; then
        nohup "$(command -v mosquitto || echo /usr/sbin/mosquitto)" -c "$PWD/mosquitto.conf" >"$RUN/mosquitto.log" 2>&1 &
        echo $! >"$RUN/mosquitto.pid"
    else
        echo "mosquitto is not installed (apt-get install mosquitto mosquitto-clients); group-order messages stay off" >&2
    fi
fi

for _ in $(seq 1 50); do
    if python3 -c 'import json,sys,urllib.request; json.load(urllib.request.urlopen("http://127.0.0.1:%s/distribution/common/getTimestamp" % sys.argv[1], timeout=1))' "$PORT" 2>/dev/null; then
        break
    fi
    sleep 0.2
done
port_open "$PORT" || { echo "backend did not start, see $RUN/backend.log" >&2; exit 1; }
if running "$RUN/mosquitto.pid" || port_open 1883; then
    for _ in $(seq 1 50); do port_open 1883 && port_open 8083 && break; sleep 0.2; done
    port_open 1883 && port_open 8083 || { echo "mosquitto did not start, see $RUN/mosquitto.log" >&2; exit 1; }
fi
echo "backend:   http://127.0.0.1:$PORT/  (log $RUN/backend.log)"
echo "mosquitto: mqtt://127.0.0.1:1883  ws://127.0.0.1:8083  (log $RUN/mosquitto.log)"
