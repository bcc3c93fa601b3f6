#!/usr/bin/env bash
# Stops what stubs/start.sh started (by the pids it wrote under /tmp/foodworkshop-stubs).
RUN=/tmp/foodworkshop-stubs
for name in backend mosquitto; do
    pidfile="$RUN/$name.pid"
    if [ -f "$pidfile" ]; then
        pid="$(cat "$pidfile")"
        if kill -0 "$pid" 2>/dev/null; then
            kill "$pid" && echo "stopped $name ($pid)"
        fi
        rm -f "$pidfile"
    fi
done
