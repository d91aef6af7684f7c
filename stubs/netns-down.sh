#!/bin/bash
# Test setup only: stops the bus stand-in and the host stand-in started by netns-up.sh and removes the namespaces
# renbelio-pc and renbelio-bus (deleting a namespace removes its veth end, and so the pair). Run as root.
set -uo pipefail

PIDFILE=${STANDIN_PID:-/tmp/renbelio-standin.pid}

if [ "$(id -u)" != 0 ]; then
	echo "netns-down.sh: needs root" >&2
	exit 1
fi

if [ -f "$PIDFILE" ]; then
	pid=$(cat "$PIDFILE")
	if kill -0 "$pid" 2>/dev/null && grep -q BusStandIn "/proc/$pid/cmdline" 2>/dev/null; then
		kill "$pid"
		for _ in $(seq 1 50); do
			kill -0 "$pid" 2>/dev/null || break
			sleep 0.1
		done
		kill -0 "$pid" 2>/dev/null && kill -9 "$pid"
		echo "stand-in (pid $pid) stopped"
	fi
	rm -f "$PIDFILE"
fi

# the host stand-in (stubs/HostsStandIn.java)
HOSTS_PIDFILE=${HOSTS_PID:-/tmp/renbelio-hosts.pid}
if [ -f "$HOSTS_PIDFILE" ]; then
	pid=$(cat "$HOSTS_PIDFILE")
	if kill -0 "$pid" 2>/dev/null && grep -q HostsStandIn "/proc/$pid/cmdline" 2>/dev/null; then
		kill "$pid"
		echo "host stand-in (pid $pid) stopped"
	fi
	rm -f "$HOSTS_PIDFILE"
fi

# the RS485 pseudo-terminal pair (socat; it removes its links when it ends)
RS485_PIDFILE=${RS485_PID:-/tmp/renbelio-rs485.pid}
if [ -f "$RS485_PIDFILE" ]; then
	pid=$(cat "$RS485_PIDFILE")
	if kill -0 "$pid" 2>/dev/null && grep -q socat "/proc/$pid/cmdline" 2>/dev/null; then
		kill "$pid"
		echo "RS485 pseudo-terminal (socat pid $pid) removed"
	fi
	rm -f "$RS485_PIDFILE"
fi

for ns in renbelio-pc renbelio-bus; do
	if ip netns list | awk '{print $1}' | grep -qx "$ns"; then
		left=$(ip netns pids "$ns" 2>/dev/null | tr '\n' ' ')
		if [ -n "$left" ]; then
			echo "warning: processes still in $ns: $left(they keep it alive until they end)" >&2
		fi
		ip netns del "$ns"
		echo "namespace $ns removed"
	fi
done
